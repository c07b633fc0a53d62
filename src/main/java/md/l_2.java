/*
 * Callback interface with a no-argument method and one taking an m_2.
 */
package md;

public interface l_2 {
    void a();

    void e(m_2 item);
}
