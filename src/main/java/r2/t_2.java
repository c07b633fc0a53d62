/*
 * Two methods that return s_2: f2 takes a request and a listener, and R1 takes nothing.
 */
package r2;

import a3.s_2;

public interface t_2 {
    s_2 f2(p_2 request, m_2 listener);

    s_2 R1();
}
