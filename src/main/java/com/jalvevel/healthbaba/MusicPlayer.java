/*
 * Binder interface for controlling the music service: callers send integer commands with a string
 * payload, register or unregister listener callbacks, and fetch the current Message.
 * MusicPlayerStub is the service-side base class; its onTransact decodes incoming transactions and
 * calls the abstract methods. Its private MusicPlayerProxy encodes the same calls into Parcels for
 * a remote IBinder, and asInterface chooses between the local object and a proxy. Proxy and stub
 * must write and read the descriptor, transaction codes and arguments in exactly the same order,
 * so any change has to be made on both sides.
 */
package com.jalvevel.healthbaba;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public interface MusicPlayer extends IInterface {

    /**
     * The proxy passes msg and payload through unchanged; their meaning comes from the
     * implementing service.
     */
    void sendCommand(int msg, String payload) throws RemoteException;

    void registerListener(MusicPlayerListener listener) throws RemoteException;

    void unregisterListener(MusicPlayerListener listener) throws RemoteException;

    /**
     * May return null; across processes, a 1/0 flag in the reply tells the proxy whether a Message
     * follows.
     */
    Message getCurrentMessage() throws RemoteException;

    public static abstract class MusicPlayerStub extends Binder implements MusicPlayer {

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the object
         * itself.
         */
        public MusicPlayerStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static MusicPlayer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // A binder in the same process yields the stub itself, and calls then go direct
            // without parceling; otherwise a proxy wraps the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof MusicPlayer) {
                return (MusicPlayer) iin;
            }
            return new MusicPlayerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Standard interface query: replies with the descriptor so the caller can check
                // which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_sendCommand: {
                    // Throws SecurityException if the caller's interface token differs from
                    // DESCRIPTOR; the arguments are then read in the order the proxy wrote them.
                    data.enforceInterface(descriptor);
                    int msg = data.readInt();
                    String payload = data.readString();
                    this.sendCommand(msg, payload);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(descriptor);
                    // The listener arrives as a binder and is wrapped, so a remote listener
                    // becomes a MusicPlayerListenerProxy and a null binder becomes null.
                    MusicPlayerListener listener = MusicPlayerListener.MusicPlayerListenerStub.asInterface(data.readStrongBinder());
                    this.registerListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(descriptor);
                    MusicPlayerListener listener = MusicPlayerListener.MusicPlayerListenerStub.asInterface(data.readStrongBinder());
                    this.unregisterListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentMessage: {
                    data.enforceInterface(descriptor);
                    Message msg = this.getCurrentMessage();
                    reply.writeNoException();
                    // Writes 1 followed by the Message, or just 0 for null, matching the check in
                    // the proxy's getCurrentMessage.
                    if ((msg != null)) {
                        reply.writeInt(1);
                        msg.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation holding a remote binder; flags are 0 throughout, so every
         * method blocks in transact until the service replies.
         */
        private static class MusicPlayerProxy implements MusicPlayer {
            private IBinder mRemote;

            MusicPlayerProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendCommand(int msg, String payload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(msg);
                    _data.writeString(payload);
                    mRemote.transact(TRANSACTION_sendCommand, _data, _reply, 0);
                    // Rethrows on this side any exception the service wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerListener(MusicPlayerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the stub turns back into
                    // null.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(MusicPlayerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(TRANSACTION_unregisterListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Message getCurrentMessage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                android.os.Message aidl__result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentMessage, _data, _reply, 0);
                    _reply.readException();
                    // Reads the presence flag first; 0 means the service returned null.
                    if ((0 != _reply.readInt())) {
                        aidl__result = android.os.Message.CREATOR.createFromParcel(_reply);
                    } else {
                        aidl__result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return aidl__result;

            }

        }

        /**
         * Must be the same on proxy and stub, since writeInterfaceToken and enforceInterface
         * compare it.
         */
        static final String DESCRIPTOR = "com.jalvevel.healthbaba.IMusicPlayer";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in method order; both sides must use the same
         * numbering or calls reach the wrong case.
         */
        static final int TRANSACTION_sendCommand = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_registerListener = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_unregisterListener = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getCurrentMessage = (IBinder.FIRST_CALL_TRANSACTION + 3);
    }
}
