// TEMPORARY: stands in for the first-commit app.editor.MultiAdapter until it compiles; delete when its exclude goes.
package app.editor;
public class MultiAdapter { public int n; public void schedulePendingUpdate() { n++; } }
