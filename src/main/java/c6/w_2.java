package c6;

import b6.g_2;

import o5.l_2;
import o5.q_2;
import p5.i_2;
import q5.c_2;
import l6.e_2;

import org.apache.commons.logging.Log;

/**
 * Deprecated authenticator that delegates challenge handling to its base class.
 */
@Deprecated
public final class w_2 extends g_2 {

    public w_2(final Log log) {
        super(log);
    }

    /**
     * Forwards all five arguments unchanged to the inherited b and returns its result.
     */
    public final boolean d(
            final l_2 host,
            final q_2 response,
            final c_2 strategy,
            final i_2 state,
            final e_2 context) {
        return b(host, response, strategy, state, context);
    }

}
