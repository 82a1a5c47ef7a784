/*
 * Runs a subclass's fetchResponse on a shared cached thread pool and reports the outcome through a
 * Handler to RequestHost.Callbacks. Each task posts start, then success or error, then finished,
 * in that order. The Handler replays these as onStart, onSuccess or onError, and onFinished.
 * Nothing is submitted when the callbacks report that they are detached.
 */
package org.pelrirel.android.seasons.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.api.client.json.GenericJson;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.request.RequestHost.Callbacks;
import org.pelrirel.api.seasons.SeasonsApi;

public abstract class AsyncRequest<M extends GenericJson> {

    /**
     * The pool is static, so every request of every subclass shares it; threads are created as
     * needed and reused.
     */
    protected static ExecutorService executor = Executors.newCachedThreadPool();
    private Callbacks callbacks;
    private Handler handler;

    public AsyncRequest(Callbacks callbacks) {
        this.callbacks = callbacks;
        // A Handler built with no arguments binds to the Looper of the constructing thread.
        // Requests must therefore be created on a thread with a Looper, normally the main thread,
        // for the callbacks to run there.
        handler = new ResultHandler(callbacks);
    }

    public void executeWithBundle(Bundle bundle, boolean hasBackFlag) {
        if (callbacks.isAttached()) {
            RequestTask task = new RequestTask(bundle);
            executor.execute(task);
            if (hasBackFlag) {
                // The flag is set right after submission, on the caller's thread, without waiting
                // for the result.
                DispatcherActivity.setBackFlag(true);
            }
        }
    }

    public void executeWithAction(ViewRequest viewRequest, boolean hasBackFlag) {
        if (callbacks.isAttached()) {
            RequestTask task = new RequestTask(viewRequest);
            executor.execute(task);
            if (hasBackFlag) {
                DispatcherActivity.setBackFlag(true);
            }
        }
    }

    protected abstract RequestResult<M> fetchResponse(Bundle requestBundle) throws IOException;

    protected SeasonsApi getApi() {
        if (!org.pelrirel.android.seasons.api.SeasonsApi.isInitialized()) {
            // getApiEndpoint() is still called afterwards, even when login is required.
            callbacks.onLoginRequired();
        }

        return org.pelrirel.android.seasons.api.SeasonsApi.getApiEndpoint();
    }

    // Message codes: 0 = started, 1 = finished, 2 = success, 3 = error
    private void postSuccess(RequestResult<M> result) {
        sendMessage(2, result);
    }

    private void postFinished() {
        sendMessage(1, null);
    }

    private void postStart(ViewRequest viewRequest) {
        sendMessage(0, viewRequest);
    }

    private void reportIoError(IOException error) {
        sendMessage(3, error);
    }

    private void reportNullError(NullPointerException error) {
        sendMessage(3, error);
    }

    private void sendMessage(int type, Object data) {
        Message message = handler.obtainMessage(type, data);
        handler.sendMessage(message);
    }

    private static class ResultHandler extends Handler {

        private Callbacks callbacks;

        private ResultHandler(Callbacks callbacks) {
            this.callbacks = callbacks;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if (callbacks != null) {
                        callbacks.onStart((ViewRequest) message.obj);
                    }
                    break;
                case 1:
                    if (callbacks != null) {
                        callbacks.onFinished();
                    }
                    break;
                case 2:
                    if (callbacks != null) {

                        RequestResult<GenericJson> result = (RequestResult<GenericJson>) message.obj;
                        // Every success is passed to the tracker before the callbacks receive it.
                        RequestTracker.logResponse(result.getClassName(), result.getData());

                        callbacks.onSuccess(result);
                    }
                    break;
                case 3:
                    if (callbacks != null) {
                        callbacks.onError((Throwable) message.obj);
                    }
                    break;
                default:
            }
        }

    }

    public class RequestTask implements Runnable {

        private Bundle bundle;
        private ViewRequest action;

        public RequestTask(Bundle requestBundle) {
            this.bundle = requestBundle;
            this.action = null;
        }

        /**
         * Leaves bundle null, so fetchResponse receives null for requests started with
         * executeWithAction.
         */
        private RequestTask(ViewRequest action) {
            this.action = action;
        }

        @Override
        public void run() {
            try {
                postStart(action);
                // fetchResponse runs on the pool thread; its result and any error reach the
                // callbacks only through handler messages.
                RequestResult<M> result = fetchResponse(bundle);
                postSuccess(result);
            } catch (IOException e) {
                reportIoError(e);
                return;
            } catch (NullPointerException e) {
                reportNullError(e);
                return;
            } catch (SecurityException e) {
                sendMessage(3, e);
                return;
            } finally {
                // Runs after the returns in the catch blocks too, so onFinished follows every
                // started task.
                postFinished();
            }
        }

    }

}
