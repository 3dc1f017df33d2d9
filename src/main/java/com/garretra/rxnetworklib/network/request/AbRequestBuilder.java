package com.garretra.rxnetworklib.network.request;

import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IReloadAction;
import com.garretra.rxnetworklib.network.callback.IRequest;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.network.callback.ISetReloadAction;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for one-shot request builders. reload() runs execute() again with the current url, params,
 * files and callback. getReloadKey returns the requestId of the latest execute, or null before
 * the first one.
 */
public abstract class AbRequestBuilder  implements IRequest<AbRequestBuilder>, IReloadAction {

    public String url;
    public Map<String,?> params = new HashMap<>();
    public Map<String,byte[]> files;
    public AbstractCallback callback;
    /**
     * Held weakly so a pending request does not keep its manager alive. getManager returns null
     * once it is collected or if it was never set.
     */
    protected Reference<IRequestManager> managerRef;

   public abstract void execute();
    public String requestId;
    @Override
    public void reload() {
        execute();
    }

    @Override
    public String getReloadKey() {
        return requestId;
    }

    public AbRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null argument is ignored, so params is never null when execute passes it on.
     */
    public AbRequestBuilder setParams(Map<String, ?> params) {
        if (params!=null){
            this.params = params;
        }
        return this;
    }

    public AbRequestBuilder setFiles(Map<String, byte[]> files) {
        this.files = files;
        return this;
    }

    protected IRequestManager getManager() {
        if (managerRef != null && managerRef.get() != null)
            return managerRef.get();
        else
            return null;
    }

    /**
     * A null argument keeps any manager set earlier. A manager that holds a reload action takes
     * this builder as its action.
     */
    public AbRequestBuilder setManager(IRequestManager manager) {
        if (manager!=null){
            this.managerRef =
                    new WeakReference<>(manager);
            if (manager instanceof ISetReloadAction) {
                ((ISetReloadAction) manager).setReloadAction(this);
            }
        }
        return this;
    }

    public AbRequestBuilder setCallback(AbstractCallback callback) {
        this.callback = callback;
        return this;
    }
}
