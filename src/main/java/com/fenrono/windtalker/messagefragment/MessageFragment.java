/*
 * Declares MessageFragment as an empty class with no fields or methods.
 */
package com.fenrono.windtalker.messagefragment;

public class MessageFragment {}
