/*
 * Stand-in for Play services' TaskCompletionSource (Google's Maven only): the task a remote call
 * completes.
 */
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
}
