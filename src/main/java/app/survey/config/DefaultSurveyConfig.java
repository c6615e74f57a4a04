/*
 * Holds one shared DEFAULT instance, created during class initialization from a value passed to
 * the w_2 constructor.
 */
package app.survey.config;

import Kt.c_2;
import Kt.p0;

import Lt.w_2;

public final class DefaultSurveyConfig extends w_2 {
    public static final DefaultSurveyConfig DEFAULT = new DefaultSurveyConfig(Rt.a_2.c(p0.a));

    public DefaultSurveyConfig(c_2 listSerializer) {
        super(listSerializer);
    }
}
