/*
 * Defines a Binder IPC contract for a scan service, with two halves that carry each call between
 * processes. On the caller side, Proxy packs each call's arguments into a Parcel and sends it
 * under a numbered transaction code. On the service side, Stub's onTransact unpacks that Parcel in
 * the same order and calls the matching abstract method. Every request starts with the DESCRIPTOR
 * token, which the service checks before reading any argument. asInterface chooses between calling
 * the service object directly in the same process and wrapping a remote binder in a Proxy. A
 * process-wide fallback, set once through setDefaultImpl, takes a call when the remote side
 * reports that it did not handle the transaction code.
 */
package com.fendelin.autoid.sdk.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;

import java.util.List;

/**
 * Every method can throw RemoteException because a Proxy call may cross a process boundary. A
 * boolean travels as an int that is written as 1 or 0 and read back as true when non-zero.
 */
public interface IScanManagerService extends IInterface {
    int addDataListener(IScanManagerServiceDataListener listener) throws RemoteException;
    boolean beginEdit() throws RemoteException;
    void cancelRead() throws RemoteException;
    int changeConfigGroupId(int groupId) throws RemoteException;
    boolean checkFloatParam(String name, float value) throws RemoteException;
    boolean checkIntParam(String name, int value) throws RemoteException;
    List<String> checkParams(List<UpdateParam> params) throws RemoteException;
    boolean checkStringParam(String name, String value) throws RemoteException;
    int clearCollectedCodes() throws RemoteException;
    boolean endEdit() throws RemoteException;
    void executeActionAsync(int action, String param) throws RemoteException;
    boolean getBooleanParam(String key) throws RemoteException;
    int getConfigGroupId() throws RemoteException;
    float getFloatParam(String key) throws RemoteException;
    int getIntParam(String key) throws RemoteException;
    String getStringParam(String key) throws RemoteException;
    boolean isReading() throws RemoteException;
    int lockTrigger() throws RemoteException;
    int read() throws RemoteException;
    int removeDataListener(IScanManagerServiceDataListener listener) throws RemoteException;
    int sendData(String code, int type, int flag) throws RemoteException;
    int sendDataWithEditorAction(String code) throws RemoteException;
    int setParams(List<UpdateParam> params) throws RemoteException;
    int unlockTrigger() throws RemoteException;

    /**
     * Base class a service extends. It is itself a Binder, so the service object can be handed out
     * as an IBinder, and a subclass only implements the interface methods while onTransact does
     * all Parcel decoding.
     */
    public static abstract class Stub extends Binder implements IScanManagerService {
        /**
         * Interface token written at the head of every request and checked by enforceInterface on
         * the service side. Both processes must use the identical string, or every call is
         * refused.
         */
        private static final String DESCRIPTOR = "com.fendelin.autoid.sdk.scan.IScanManagerService";
        /**
         * Transaction codes shared by Proxy and onTransact. Together they cover 1 through 24, each
         * number used once. The code alone identifies the method on the wire, so renumbering one
         * side without the other sends calls to the wrong method. A new method needs a number
         * outside this set.
         */
        static final int TRANSACTION_addDataListener = 17;
        static final int TRANSACTION_beginEdit = 5;
        static final int TRANSACTION_cancelRead = 20;
        static final int TRANSACTION_changeConfigGroupId = 13;
        static final int TRANSACTION_checkFloatParam = 9;
        static final int TRANSACTION_checkIntParam = 8;
        static final int TRANSACTION_checkParams = 11;
        static final int TRANSACTION_checkStringParam = 10;
        static final int TRANSACTION_clearCollectedCodes = 14;
        static final int TRANSACTION_endEdit = 6;
        static final int TRANSACTION_executeActionAsync = 24;
        static final int TRANSACTION_getBooleanParam = 3;
        static final int TRANSACTION_getConfigGroupId = 12;
        static final int TRANSACTION_getFloatParam = 2;
        static final int TRANSACTION_getIntParam = 1;
        static final int TRANSACTION_getStringParam = 4;
        static final int TRANSACTION_isReading = 21;
        static final int TRANSACTION_lockTrigger = 22;
        static final int TRANSACTION_read = 19;
        static final int TRANSACTION_removeDataListener = 18;
        static final int TRANSACTION_sendData = 15;
        static final int TRANSACTION_sendDataWithEditorAction = 16;
        static final int TRANSACTION_setParams = 7;
        static final int TRANSACTION_unlockTrigger = 23;

        /**
         * Caller-side implementation that forwards each call through mRemote. Every method follows
         * one pattern: obtain request and reply Parcels, write the token and the arguments, and
         * transact synchronously. It then decodes the reply, or asks the fallback instead when
         * transact returned false and a fallback is set.
         */
        private static class Proxy implements IScanManagerService {
            /**
             * Static, so one fallback is shared by every Proxy in the process. It is written only
             * through Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IScanManagerService sDefaultImpl;
            /**
             * Binder every transaction is sent to. It is also what asBinder returns, so passing
             * this Proxy on as a binder passes the remote object, not the Proxy.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Sends the listener as a binder object rather than as flattened data, so the service
             * receives a handle it can call back into the caller's process through.
             */
            public int addDataListener(IScanManagerServiceDataListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null listener goes out as a null binder rather than throwing here.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Same routing as the other methods, with the test written the other way
                    // round. The fallback is used only when transact returns false and a fallback
                    // is set; in every other case the reply is decoded.
                    if (!this.mRemote.transact(Stub.TRANSACTION_addDataListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().addDataListener(listener);
                        return result;
                    }
                    // readException throws if the reply carries an exception instead of the
                    // no-exception marker that onTransact writes first. Consuming that marker is
                    // what puts the next read on the result int.
                    reply.readException();
                    result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the remote binder, not this wrapper; asInterface on it in another process
             * yields a new Proxy.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * result starts false and becomes true only if the reply int is non-zero. onTransact
             * writes 1 for true and 0 for false.
             */
            public boolean beginEdit() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The reply is read whenever transact succeeded or no fallback exists. Only a
                    // false transact with a fallback set reaches the call below.
                    if (this.mRemote.transact(Stub.TRANSACTION_beginEdit, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    // Fallback path: the reply Parcel is left unread and the fallback's answer is
                    // returned directly.
                    result = Stub.getDefaultImpl().beginEdit();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Still a two-way call although nothing is returned. The caller blocks until the
             * service finishes, and a service-side exception surfaces here through readException.
             */
            public void cancelRead() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_cancelRead, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().cancelRead();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * groupId goes out as one int. The reply int is returned as is, with no meaning
             * assigned to its value in this code.
             */
            public int changeConfigGroupId(int groupId) throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(groupId);
                    if (this.mRemote.transact(Stub.TRANSACTION_changeConfigGroupId, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().changeConfigGroupId(groupId);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The value is written with writeFloat and must be read with readFloat. Reading the
             * same four bytes with readInt would yield the float's raw bits rather than its value.
             */
            public boolean checkFloatParam(String name, float value) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Argument order on the wire is name, then value. onTransact's TRANSACTION_checkFloatParam
                    // case reads them in the same order, so the two must change together.
                    data.writeString(name);
                    data.writeFloat(value);
                    if (this.mRemote.transact(Stub.TRANSACTION_checkFloatParam, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().checkFloatParam(name, value);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same wire shape as checkFloatParam, with an int value in place of a float. The reply
             * is a 0 or 1 int turned back into a boolean.
             */
            public boolean checkIntParam(String name, int value) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    data.writeInt(value);
                    if (this.mRemote.transact(Stub.TRANSACTION_checkIntParam, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().checkIntParam(name, value);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * writeTypedList flattens each UpdateParam through its Parcelable code, and the
             * service rebuilds them with UpdateParam.CREATOR. The reply is rebuilt with
             * createStringArrayList, which pairs with writeStringList in onTransact. A null list
             * from the service therefore comes back as null, not as an empty list.
             */
            public List<String> checkParams(List<UpdateParam> params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<String> result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeTypedList(params);
                    if (this.mRemote.transact(Stub.TRANSACTION_checkParams, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.createStringArrayList();
                        return result;
                    }
                    result = Stub.getDefaultImpl().checkParams(params);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two strings back to back, name first. They are told apart only by position, so
             * swapping them on either side compiles and silently exchanges name and value.
             */
            public boolean checkStringParam(String name, String value) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    data.writeString(value);
                    if (this.mRemote.transact(Stub.TRANSACTION_checkStringParam, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().checkStringParam(name, value);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No arguments besides the token. The single reply int is handed back unchanged.
             */
            public int clearCollectedCodes() throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_clearCollectedCodes, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().clearCollectedCodes();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Decoded the same way as beginEdit. The Proxy keeps no state between beginEdit and
             * endEdit; each is an independent transaction.
             */
            public boolean endEdit() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_endEdit, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().endEdit();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Since the call is one-way, an exception thrown by the service implementation is not
             * reported back to this caller, and the method returns before the service has acted.
             */
            public void executeActionAsync(int action, String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(action);
                    data.writeString(param);
                    // FLAG_ONEWAY: no reply Parcel is obtained, transact returns without waiting
                    // for the service, and only data is recycled. A one-way call has no reply to
                    // check, so success ends the method immediately.
                    if (this.mRemote.transact(Stub.TRANSACTION_executeActionAsync, data, null, IBinder.FLAG_ONEWAY) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    // The fallback runs synchronously on this thread, unlike the one-way remote
                    // path above.
                    Stub.getDefaultImpl().executeActionAsync(action, param);
                } finally {
                    data.recycle();
                }
            }

            /**
             * key may be null: writeString accepts null, and the service side then reads null
             * back.
             */
            public boolean getBooleanParam(String key) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(key);
                    if (this.mRemote.transact(Stub.TRANSACTION_getBooleanParam, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().getBooleanParam(key);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token only on the way out, one int back.
             */
            public int getConfigGroupId() throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getConfigGroupId, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().getConfigGroupId();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same token that is written into every request.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * The reply is read with readFloat to match writeFloat in the
             * TRANSACTION_getFloatParam case.
             */
            public float getFloatParam(String key) throws RemoteException {
                float result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(key);
                    if (this.mRemote.transact(Stub.TRANSACTION_getFloatParam, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readFloat();
                        return result;
                    }
                    result = Stub.getDefaultImpl().getFloatParam(key);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Mirrors getFloatParam, with an int on the wire in both directions.
             */
            public int getIntParam(String key) throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(key);
                    if (this.mRemote.transact(Stub.TRANSACTION_getIntParam, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().getIntParam(key);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * readString returns null when the service wrote null, and Default.getStringParam
             * returns null too, so a null result is possible on both paths.
             */
            public String getStringParam(String key) throws RemoteException {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(key);
                    if (this.mRemote.transact(Stub.TRANSACTION_getStringParam, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readString();
                        return result;
                    }
                    result = Stub.getDefaultImpl().getStringParam(key);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same boolean decoding as beginEdit: any non-zero reply int is true.
             */
            public boolean isReading() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isReading, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isReading();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token only on the way out. The reply int is returned without interpretation, as in
             * unlockTrigger.
             */
            public int lockTrigger() throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_lockTrigger, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().lockTrigger();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Blocks for a reply like the other two-way calls, then returns the int the service
             * wrote.
             */
            public int read() throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_read, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().read();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Mirrors addDataListener: the listener goes out as a binder, or null if absent, and
             * one int comes back.
             */
            public int removeDataListener(IScanManagerServiceDataListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (!this.mRemote.transact(Stub.TRANSACTION_removeDataListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().removeDataListener(listener);
                        return result;
                    }
                    reply.readException();
                    result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the int the service puts in the reply.
             */
            public int sendData(String code, int type, int flag) throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Wire order is code, type, flag; onTransact's TRANSACTION_sendData case reads in the
                    // same order. Swapping the two ints on one side would compile but mix up their values.
                    data.writeString(code);
                    data.writeInt(type);
                    data.writeInt(flag);
                    if (this.mRemote.transact(Stub.TRANSACTION_sendData, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().sendData(code, type, flag);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Single-string variant: only code is sent, and one int comes back.
             */
            public int sendDataWithEditorAction(String code) throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(code);
                    if (this.mRemote.transact(Stub.TRANSACTION_sendDataWithEditorAction, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().sendDataWithEditorAction(code);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses the same typed-list encoding as checkParams. The service works on a list
             * rebuilt from the Parcel, so changes it makes are not copied back into params.
             */
            public int setParams(List<UpdateParam> params) throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeTypedList(params);
                    if (this.mRemote.transact(Stub.TRANSACTION_setParams, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().setParams(params);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Counterpart of lockTrigger on the wire: token out, one int back.
             */
            public int unlockTrigger() throws RemoteException {
                int result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_unlockTrigger, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                    result = Stub.getDefaultImpl().unlockTrigger();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * attachInterface records this object under DESCRIPTOR. That lets queryLocalInterface in
         * asInterface find it when the binder lives in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder owned by this process yields the service object
         * itself, so calls become plain method calls with no Parcels. Any other binder gets a new
         * Proxy on every call to this method.
         */
        public static IScanManagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps the cast from failing. A local object registered under
            // this descriptor that does not implement the interface is also wrapped in a Proxy.
            return (localInterface == null || !(localInterface instanceof IScanManagerService)) ? new Proxy(binder) : (IScanManagerService) localInterface;
        }

        public static IScanManagerService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Install-once. It returns false and changes nothing when a fallback is already set or
         * impl is null, so the first non-null impl stays for the life of the process.
         */
        public static boolean setDefaultImpl(IScanManagerService impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * The Stub is its own binder, so handing the service object to another process sends this
         * instance.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Service-side dispatcher, run once per incoming transaction. Each case checks the token,
         * reads arguments in the order the Proxy wrote them, and calls the service method. It then
         * writes the no-exception marker and the result, and returns true to say the code was
         * handled. Java evaluates call arguments left to right, so nested reads consume the Parcel
         * in wire order.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Result variables shared by the cases. Each call runs only one case, so no value
            // carries over from another.
            int intResult;
            boolean boolResult;
            String stringResult;
            switch (code) {
                case TRANSACTION_getIntParam:
                    // enforceInterface reads the token first, so a request without the matching
                    // DESCRIPTOR is refused before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getIntParam(data.readString());
                    // The marker must precede the result, because the Proxy's readException
                    // consumes it before reading the result.
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getFloatParam:
                    data.enforceInterface(DESCRIPTOR);
                    float floatResult = getFloatParam(data.readString());
                    reply.writeNoException();
                    reply.writeFloat(floatResult);
                    return true;
                case TRANSACTION_getBooleanParam:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = getBooleanParam(data.readString());
                    reply.writeNoException();
                    // Booleans go back as 1 or 0, since the Proxy decodes them with readInt.
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_getStringParam:
                    data.enforceInterface(DESCRIPTOR);
                    stringResult = getStringParam(data.readString());
                    reply.writeNoException();
                    reply.writeString(stringResult);
                    return true;
                case TRANSACTION_beginEdit:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = beginEdit();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_endEdit:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = endEdit();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_setParams:
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArrayList rebuilds the list with UpdateParam.CREATOR, matching
                    // writeTypedList on the Proxy. A null list sent by the caller arrives as null.
                    intResult = setParams(data.createTypedArrayList(UpdateParam.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_checkIntParam:
                    data.enforceInterface(DESCRIPTOR);
                    // readString runs before readInt because arguments are evaluated left to
                    // right, which matches name-then-value on the Proxy.
                    boolResult = checkIntParam(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_checkFloatParam:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = checkFloatParam(data.readString(), data.readFloat());
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_checkStringParam:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = checkStringParam(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_checkParams:
                    data.enforceInterface(DESCRIPTOR);
                    List<String> listResult = checkParams(data.createTypedArrayList(UpdateParam.CREATOR));
                    reply.writeNoException();
                    // writeStringList accepts null, and the Proxy then rebuilds it as null.
                    reply.writeStringList(listResult);
                    return true;
                case TRANSACTION_getConfigGroupId:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getConfigGroupId();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_changeConfigGroupId:
                    data.enforceInterface(DESCRIPTOR);
                    // The single int read here is the groupId the Proxy wrote after the token.
                    intResult = changeConfigGroupId(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_clearCollectedCodes:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = clearCollectedCodes();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_sendData:
                    data.enforceInterface(DESCRIPTOR);
                    // The two readInt calls differ only by position: the first becomes type, the
                    // second flag.
                    intResult = sendData(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_sendDataWithEditorAction:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = sendDataWithEditorAction(data.readString());
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_addDataListener:
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder returns the binder the caller sent for its listener.
                    // Wrapping it with the listener's asInterface gives an object whose calls go
                    // back to the caller's process.
                    intResult = addDataListener(IScanManagerServiceDataListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_removeDataListener:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = removeDataListener(IScanManagerServiceDataListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_read:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = read();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_cancelRead:
                    data.enforceInterface(DESCRIPTOR);
                    // Nothing is returned, but the marker is still written, because the Proxy
                    // calls readException for this code.
                    cancelRead();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isReading:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isReading();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_lockTrigger:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = lockTrigger();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_unlockTrigger:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = unlockTrigger();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_executeActionAsync:
                    data.enforceInterface(DESCRIPTOR);
                    // No reply is written for this code: the Proxy sends it one-way and supplies
                    // no reply Parcel to fill.
                    executeActionAsync(data.readInt(), data.readString());
                    return true;
                // INTERFACE_TRANSACTION asks which interface this binder implements. The answer is
                // DESCRIPTOR, written without a token check or a no-exception marker.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Other codes go to Binder's own handling. A code it does not recognise makes
                    // onTransact return false, which is what routes a Proxy call to its fallback.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Returns 0, 0.0f, false or null from each method and does nothing in the void ones. An
     * instance can be given to Stub.setDefaultImpl, and its values are then what fallback calls
     * return.
     */
    class Default implements IScanManagerService {
        public int addDataListener(IScanManagerServiceDataListener listener) throws RemoteException {
            return 0;
        }

        /**
         * null, so this object has no binder to send to another process.
         */
        public IBinder asBinder() {
            return null;
        }

        public boolean beginEdit() throws RemoteException {
            return false;
        }

        public void cancelRead() throws RemoteException {
        }

        public int changeConfigGroupId(int groupId) throws RemoteException {
            return 0;
        }

        public boolean checkFloatParam(String name, float value) throws RemoteException {
            return false;
        }

        public boolean checkIntParam(String name, int value) throws RemoteException {
            return false;
        }

        /**
         * null rather than an empty list, the same as a Proxy yields when the service replies with
         * a null list.
         */
        public List<String> checkParams(List<UpdateParam> params) throws RemoteException {
            return null;
        }

        public boolean checkStringParam(String name, String value) throws RemoteException {
            return false;
        }

        public int clearCollectedCodes() throws RemoteException {
            return 0;
        }

        public boolean endEdit() throws RemoteException {
            return false;
        }

        public void executeActionAsync(int action, String param) throws RemoteException {
        }

        public boolean getBooleanParam(String key) throws RemoteException {
            return false;
        }

        public int getConfigGroupId() throws RemoteException {
            return 0;
        }

        public float getFloatParam(String key) throws RemoteException {
            return 0.0f;
        }

        public int getIntParam(String key) throws RemoteException {
            return 0;
        }

        /**
         * null, as a Proxy also returns when the service writes a null string.
         */
        public String getStringParam(String key) throws RemoteException {
            return null;
        }

        public boolean isReading() throws RemoteException {
            return false;
        }

        public int lockTrigger() throws RemoteException {
            return 0;
        }

        public int read() throws RemoteException {
            return 0;
        }

        public int removeDataListener(IScanManagerServiceDataListener listener) throws RemoteException {
            return 0;
        }

        public int sendData(String code, int type, int flag) throws RemoteException {
            return 0;
        }

        public int sendDataWithEditorAction(String code) throws RemoteException {
            return 0;
        }

        /**
         * Ignores params and reports 0, as every int-returning method here does.
         */
        public int setParams(List<UpdateParam> params) throws RemoteException {
            return 0;
        }

        public int unlockTrigger() throws RemoteException {
            return 0;
        }
    }
}
