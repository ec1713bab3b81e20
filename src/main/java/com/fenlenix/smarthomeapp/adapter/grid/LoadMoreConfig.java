/*
 * Holds the four layout resource ids used for the load-more footers. builder returns a Builder
 * already filled with the default layouts. The LoadMoreConfig constructor copies each Builder
 * field and replaces any 0 with the matching default, so a built config never holds a 0 id.
 */
package com.fenlenix.smarthomeapp.adapter.grid;

import com.fenlenix.smarthomeapp.R;

public class LoadMoreConfig {
    static Builder builder() {
        Builder builder = new Builder();
        builder.endLayout = defaultEndLayout;
        builder.loadingLayout = defaultLoadingLayout;
        builder.errorLayout = defaultErrorLayout;
        builder.pendingLayout = defaultPendingLayout;
        return builder;
    }

    private static int defaultLoadingLayout = R.layout.progress_loading_layout;
    private static int defaultErrorLayout = R.layout.progress_error_layout;
    private static int defaultEndLayout = R.layout.progress_end_layout;
    private static int defaultPendingLayout = R.layout.progress_pending_layout;
    int loadingLayout;
    int errorLayout;
    int endLayout;
    int pendingLayout;

    /**
     * A resource id of 0 marks an unset field, so each of the four fields falls back to its
     * default layout.
     */
    private LoadMoreConfig(Builder builder) {
        if (builder.loadingLayout != 0) this.loadingLayout = builder.loadingLayout;
        else this.loadingLayout = defaultLoadingLayout;

        if (builder.errorLayout != 0) this.errorLayout = builder.errorLayout;
        else this.errorLayout = defaultErrorLayout;

        if (builder.endLayout != 0) this.endLayout = builder.endLayout;
        else this.endLayout = defaultEndLayout;

        if (builder.pendingLayout != 0) this.pendingLayout = builder.pendingLayout;
        else this.pendingLayout = defaultPendingLayout;
    }

    public static class Builder {
        private int loadingLayout;
        private int errorLayout;
        private int endLayout;
        private int pendingLayout;
        public LoadMoreConfig build() {
            return new LoadMoreConfig(this);
        }
    }
}
