package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Stand-in for Play billing's IInAppBillingService (the AIDL interface of the Play Store's billing
 * service, version 3). There is no Play Store here: Stub.asInterface hands out a service that
 * answers unpaid (billing is supported, no product details, every buy intent is refused, nothing
 * is owned, nothing can be consumed). Only a test may hand in another answer, through
 * Stub.setTestService.
 */
public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken)
            throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {

        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
        private static final int RESULT_OK = 0;
        private static final int RESULT_BILLING_UNAVAILABLE = 3;
        private static final int RESULT_ITEM_NOT_OWNED = 8;

        private static IInAppBillingService testService;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The billing service behind a bound binder: here the unpaid one, unless a test set one. */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (testService != null) {
                return testService;
            }
            if (obj != null) {
                IInterface local = obj.queryLocalInterface(DESCRIPTOR);
                if (local instanceof IInAppBillingService) {
                    return (IInAppBillingService) local;
                }
            }
            // The generated AIDL stub gives null for a null binder and a proxy for a remote one;
            // here both get a new unpaid service.
            return new Unpaid();
        }

        /** Test hook only: the service asInterface hands out; null goes back to unpaid. */
        public static void setTestService(IInAppBillingService service) {
            testService = service;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Unpaid extends Stub {

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return RESULT_OK;
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type,
                    Bundle skusBundle) {
                Bundle reply = new Bundle();
                reply.putInt("RESPONSE_CODE", RESULT_OK);
                reply.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
                return reply;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                    String developerPayload) {
                Bundle reply = new Bundle();
                // A real service answers with a buy intent; here every purchase is refused with
                // code 3.
                reply.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
                return reply;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type,
                    String continuationToken) {
                Bundle reply = new Bundle();
                reply.putInt("RESPONSE_CODE", RESULT_OK);
                reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
                reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
                reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
                return reply;
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                return RESULT_ITEM_NOT_OWNED;
            }
        }
    }
}
