package eh;

public class LinkTarget {
}
