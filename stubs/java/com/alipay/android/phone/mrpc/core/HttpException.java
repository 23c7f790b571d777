/** Stand-in for the Alipay SDK's HttpException (not served by any registry): an exception type only. */
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
}
