/*
 * Gathers the consent configuration, SDK options, repository and Android context as mutable
 * fields, next to a static shared instance, a static dispatcher and a companion object created
 * when the class loads.
 */
package app.consent3;

import android.content.Context;

import com.usercentrics.sdk.UsercentricsOptions;

import app.checkout6.ComponentDispatcher;
import app.network.Repository;

public final class UsercentricsManager {
    public static ComponentDispatcher dispatcher;
    public static UsercentricsManager instance;
    public static final UsercentricsManagerCompanion Companion = new UsercentricsManagerCompanion();
    public ConsentConfiguration configuration;
    public UsercentricsOptions options;
    public Repository repository;
    public Context context;
}
