/*
 * Holds one shared TransferManager, null until some code assigns it.
 */
package app.util;

import com.tencent.cos.xml.transfer.TransferManager;

/** 共享的 COS TransferManager */
public abstract class TransferHolder {
    public static TransferManager transferManager;
}
