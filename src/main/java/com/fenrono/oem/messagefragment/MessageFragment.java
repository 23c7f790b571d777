/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package com.fenrono.oem.messagefragment;

public class MessageFragment {
}
