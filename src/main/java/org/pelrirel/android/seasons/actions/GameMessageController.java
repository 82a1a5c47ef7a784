/*
 * Wraps account API calls used for in-game messages and custom login. sendMessage runs in a
 * background AsyncRequest and delivers a GameStateResponse to GameStateView through the inherited
 * callbacks. The other methods call the API synchronously through an endpoint cached at
 * construction. They print and swallow IOException, and where they return a value they substitute
 * a placeholder with code -1 when the call fails or returns null.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import java.io.IOException;

import org.pelrirel.android.seasons.api.SeasonsApi;
import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.SeasonsApi.AccountRequests;
import org.pelrirel.api.seasons.model.CustomLoginResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.SystemMessage;

public class GameMessageController extends BaseRequestHandler {

    /**
     * World identifier passed with each sendMessage request.
     */
    private final String worldId;
    /**
     * Account endpoint fetched once in the constructor and used only by the synchronous methods;
     * sendMessage goes through getApi() instead.
     */
    private AccountRequests api;

    public GameMessageController(String worldId) {
        this.worldId = worldId;
        api = SeasonsApi.getApiEndpoint().getAccount();
    }

    /**
     * Passes session, world, recipient, subject, text and type to the account loginV2 call in the
     * background and routes the returned game state to GameStateView.
     */
    public void sendMessage(final String sessionKey, final String recipient, final String subject, final String text, final int type) {
        new AsyncRequest<GameStateResponse>(callbacks) {
            @Override
            protected RequestResult<GameStateResponse> fetchResponse(Bundle bundle) throws IOException {
                GameStateResponse gameResponse = getApi().getAccount().loginV2(sessionKey, worldId, recipient, subject, text, type).execute();
                return new RequestResult<GameStateResponse>(GameStateView.class.getCanonicalName(), gameResponse);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Blocks the calling thread while execute() runs. On IOException or a null reply it returns a
     * new SystemMessage with code -1, so callers must check the code rather than test for null.
     */
    public SystemMessage fetchMessage(String sessionKey, String id) {
        SystemMessage systemMessage = null;
        try {
            // the request takes its arguments in reverse order
            systemMessage = api.validateUsername(id, sessionKey).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (systemMessage == null) {
            systemMessage = new SystemMessage();
            systemMessage.setCode(-1);
            systemMessage.setMessage("");
        }

        return systemMessage;
    }

    /**
     * Same fallback as fetchMessage, but validateEmail takes the session key first and the unit
     * type second.
     */
    public SystemMessage fetchMessageList(String sessionKey, String unitType) {
        SystemMessage systemMessage = null;
        try {
            systemMessage = api.validateEmail(sessionKey, unitType).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (systemMessage == null) {
            systemMessage = new SystemMessage();
            systemMessage.setCode(-1);
            systemMessage.setMessage("");
        }

        return systemMessage;
    }

    /**
     * Blocks while the login is validated; an IOException or a null reply becomes a
     * CustomLoginResponse with code -1.
     */
    public CustomLoginResponse customLogin(String userName, String userId, String locale) {
        CustomLoginResponse loginResponse = null;
        try {
            loginResponse = api.validateCustomAccountPassword(userName, userId, locale).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (loginResponse == null) {
            loginResponse = new CustomLoginResponse();
            loginResponse.setCode(-1);
            loginResponse.setMessage("");
        }

        return loginResponse;
    }

    /**
     * The reply is discarded and an IOException is only printed, so the caller cannot tell whether
     * the call succeeded.
     */
    public void markMessageRead(String sessionKey, String id) {
        try {
            api.setAccountCountry(sessionKey, id).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
