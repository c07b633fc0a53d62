// TEMPORARY: stands in for the first-commit app.holder.MultiRoleHolder until it compiles; delete when its exclude goes.
package app.holder;
public class MultiRoleHolder { public Object primary, secondary; }
