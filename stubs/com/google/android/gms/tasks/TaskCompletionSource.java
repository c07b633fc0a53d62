package com.google.android.gms.tasks;

/** Stand-in for Play services' TaskCompletionSource: the side that completes a Task; only handed on here. */
public class TaskCompletionSource<TResult> {
}
