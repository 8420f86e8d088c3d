/*
 * Binder callback interface through which the music service pushes notifications to a registered
 * listener: an integer code plus an optional Message. MusicPlayerListenerStub is implemented on
 * the receiving side and decodes notifyMessage in onTransact. Its private proxy encodes the call
 * for a remote binder, and asInterface chooses between the two. MusicPlayer's register and
 * unregister calls carry listeners as binders of this type.
 */
package com.jalvevel.healthbaba;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public interface MusicPlayerListener extends IInterface {

    void notifyMessage(int msg, Message payload) throws RemoteException;

    public static abstract class MusicPlayerListenerStub extends Binder implements MusicPlayerListener {

        public MusicPlayerListenerStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the stub itself for a local binder, null for null, and otherwise a new proxy
         * object on every call.
         */
        public static MusicPlayerListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof MusicPlayerListener) {
                return (MusicPlayerListener) iin;
            }
            return new MusicPlayerListenerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_notifyMessage: {
                    data.enforceInterface(descriptor);
                    int msg = data.readInt();
                    Message payload = null;
                    // A 1/0 flag comes before the Message, so a null payload arrives as null
                    // rather than as an empty Message.
                    if (0 != data.readInt()) {
                        payload = android.os.Message.CREATOR.createFromParcel(data);
                    }
                    this.notifyMessage(msg, payload);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class MusicPlayerListenerProxy implements MusicPlayerListener {
            private IBinder mRemote;

            MusicPlayerListenerProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void notifyMessage(int msg, Message payload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(msg);
                    // Writes flag 1 followed by the Message fields, or flag 0 alone; the stub
                    // reads them in this order.
                    if ((null != payload)) {
                        _data.writeInt(1);
                        payload.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags are 0, so the caller waits until the listener's notifyMessage returns.
                    mRemote.transact(TRANSACTION_notifyMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * Differs from MusicPlayer's descriptor, so enforceInterface rejects a call meant for the
         * other interface.
         */
        static final String DESCRIPTOR = "com.jalvevel.healthbaba.IMusicPlayerListener";
        static final int TRANSACTION_notifyMessage = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
}
