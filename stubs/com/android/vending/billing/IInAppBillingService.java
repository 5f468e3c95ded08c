// Stand-in for the store's billing service interface, which can't be had here: only the member
// that this library calls, and a Stub that hands itself back as the local interface.
package com.android.vending.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

	String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

	int isBillingSupported(int apiVersion, String packageName, String type)
			throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService {

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IInAppBillingService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// A non-local binder gives null here, unlike the AIDL-generated class, which wraps it
			// in a Proxy.
			return (IInAppBillingService) obj.queryLocalInterface(DESCRIPTOR);
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
