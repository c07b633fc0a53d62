package com.google.android.gms.tasks;

/** Stand-in for Play-services tasks: the result of an asynchronous call. */
public class TaskCompletionSource <T> {
    public T result;
    public Exception exception;

    public void setResult(T value) { result = value; }

    public void setException(Exception e) { exception = e; }
}
