package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's callback, implemented by the app. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
