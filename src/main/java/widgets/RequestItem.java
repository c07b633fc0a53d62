package widgets;

/** One row of a RequestHost; loading while its request is out. */
public class RequestItem {

    public boolean loading;
}
