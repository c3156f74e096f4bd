package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import co.seldarel.squadr.customs.image.ImageRequestManager;

/**
 * The class Glide's annotation processor generates for an app whose Glide API is its own (here
 * customs.image.ImageRequests/ImageRequestManager/ImageRequestBuilder/ImageRequestOptions): Glide
 * looks it up by this name and makes every RequestManager through its factory, so
 * ImageRequests.with(...) hands back an ImageRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ImageRequestManager::new;
    }
}
