/*
 * Binder interface through which a scan service delivers a DecodeResult to a client listener. Stub
 * is the receiving side: a client subclasses it and implements onDataReceived, and onTransact
 * unpacks incoming calls into that method. Proxy is the sending side: it packs the DecodeResult
 * into a Parcel, sends it through the remote binder, and falls back to a process-wide default
 * implementation when the transaction is not handled. asInterface picks between a local object and
 * a Proxy. Both sides depend on the same descriptor string and the same transaction code.
 */
package com.fendelin.autoid.sdk.scan;

/**
 * Listener の仕様(aidl)。<br>
 * Interface <br>
 * この辺りはジェネレート。
 */

public interface IScanManagerServiceDataListener extends android.os.IInterface {
    /**
     * Default implementation for IScanManagerServiceDataListener.
     */
    public static class Default implements com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener {
        /**
         * Does nothing with the result; it is only an empty implementation of the interface.
         */
        @Override
        public void onDataReceived(com.fendelin.autoid.sdk.scan.DecodeResult input_decode_data) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     * <br>
     * リスナー（サービスクライアントが指定する)を使用して<br>
     * クライアントにスキャン結果を返す<br>
     * この辺りはジェネレート。
     */
    public abstract class Stub extends android.os.Binder implements com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener {
        /**
         * Written as the interface token by the proxy and checked by enforceInterface in
         * onTransact, so both sides must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener interface,
         * generating a proxy if needed.
         */
        public static com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener asInterface(android.os.IBinder obj) {
            // A null binder maps to a null interface instead of a proxy.
            if ((obj == null)) {
                return null;
            }
            // Within the same process the binder returns the stub itself, so calls go straight to
            // it without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener))) {
                return ((com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener) iin);
            }
            // Any other binder, typically one from another process, is wrapped so calls are
            // marshalled through transact.
            return new com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the interface query with the descriptor so the caller can check which
                // interface it reached.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onDataReceived: {
                    data.enforceInterface(descriptor);
                    com.fendelin.autoid.sdk.scan.DecodeResult _arg0;
                    // A leading int of 0 marks a null result and any other value means a
                    // DecodeResult follows, mirroring what the proxy writes.
                    if ((0 != data.readInt())) {
                        _arg0 = com.fendelin.autoid.sdk.scan.DecodeResult.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onDataReceived(_arg0);
                    // An empty exception header is written, and the proxy reads it back with
                    // readException.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDataReceived(com.fendelin.autoid.sdk.scan.DecodeResult input_decode_data) throws android.os.RemoteException {
                // Both parcels come from the pool and are returned in the finally block, even when
                // the call throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // Must be written first, because the receiving stub checks it with
                    // enforceInterface before reading anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the result, or only 0 for null, the layout the stub reads
                    // back.
                    if ((input_decode_data != null)) {
                        _data.writeInt(1);
                        input_decode_data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onDataReceived, _data, _reply, 0);
                    // transact returning false means the call was not handled, so the default
                    // implementation, if one is set, receives the same result and the reply is
                    // skipped.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDataReceived(input_decode_data);
                        return;
                    }
                    // Throws on the caller's side any exception the remote side recorded in the
                    // reply.
                    _reply.readException();
                }
                finally {
                    // Recycled after use; they must not be touched after the finally block.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every proxy in the process; set through setDefaultImpl.
             */
            public static com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener sDefaultImpl;
        }

        public static boolean setDefaultImpl(com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener impl) {
            // Only the first non-null implementation is accepted.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * The only transaction code this interface defines; proxy and stub must agree on it.
         */
        static final int TRANSACTION_onDataReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    /**
     * Called when the service returns data.
     */
    public void onDataReceived(com.fendelin.autoid.sdk.scan.DecodeResult input_decode_data) throws android.os.RemoteException;
}
