/*
 * Interface adding nothing to app.resolve.Q_2, giving it a name here.
 */
package dt;

import app.resolve.Q_2;

public interface k_2 extends Q_2 { }
