/*
 * Interface with no methods; EditorHandle implements it to carry the editor.
 */
package eh;

public interface EditorProvider {
}
