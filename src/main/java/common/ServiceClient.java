package common;

public class ServiceClient {
    public Object service;

    public Object getService() { return service; }
}
