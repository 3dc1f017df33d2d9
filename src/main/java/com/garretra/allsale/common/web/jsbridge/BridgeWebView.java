/*
 * WebView that runs a two-way message bridge between Java and page JavaScript. Outgoing calls
 * become Message objects. Until the first page finishes loading they wait in startupMessages,
 * which BridgeWebViewClient flushes and sets to null in onPageFinished; after that they are sent
 * at once as a javascript: URL. When the page signals through a custom URL, the client calls
 * fetchMessageQueue. That method pulls the page's queued messages, routes responses to stored
 * callbacks by id and routes requests to handlers by name.
 */
package com.garretra.allsale.common.web.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * Pending reply functions, keyed either by callback id or by the function name loadJavascript
     * parses; each entry is removed once answered.
     */
    Map<String, CallBackFunction> callbacks;
    /**
     * Handlers the page can call by name; registering the same name again replaces the earlier
     * handler.
     */
    Map<String, BridgeHandler> handlers;
    /**
     * Serves incoming messages that carry no handler name; starts as a DefaultHandler.
     */
    BridgeHandler defaultHandler;
    /**
     * 启动前的一些消息队列，如果启动后会与启动消息一起发送
     */
    private List<Message> startupMessages;
    /**
     * Counter for outgoing callback ids; it is incremented before use, so the first id contains 1.
     */
    private long callbackId = 0;
    /**
     * Filled only through setWebViewClient, which accepts nothing but BridgeWebViewClient
     * instances.
     */
    public BridgeWebViewClient webViewClient;

    @SuppressWarnings("deprecation")
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        callbacks = new HashMap<>();
        handlers = new HashMap<>();
        defaultHandler = new DefaultHandler();
        startupMessages = new ArrayList<>();
        init();
    }

    private void dispatchMessage(String handlerName, String messageJSON, CallBackFunction responseCallback) {
        Message message = new Message();

        // Empty data, a null callback or an empty handler name leave the matching message field
        // unset.
        if (!TextUtils.isEmpty(messageJSON)) {
            message.setData(messageJSON);
        }
        if (responseCallback != null) {
            // The id joins the counter and the thread time. For example, the third call at 1520 ms
            // gives JAVA_CB_3_1520. The page's reply carries it back as responseId.
            String callbackId = String.format("JAVA_CB_%s", ((++BridgeWebView.this.callbackId) + "_" + SystemClock.currentThreadTimeMillis()));
            callbacks.put(callbackId, responseCallback);
            message.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            message.setHandlerName(handlerName);
        }
        enqueueMessage(message);
    }

    private void init() {
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is on only in debuggable builds, and the call needs
            // API 19 or later.
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Goes through the overridden setWebViewClient, so the webViewClient field is filled as
        // well.
        this.setWebViewClient(createWebViewClient());
    }

    private void enqueueMessage(Message m) {
        // A non-null list means the first page has not finished loading yet; once the client nulls
        // it, messages go out directly.
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            sendMessageToJs(m);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        dispatchMessage(handlerName, data, callBack);
    }


    void sendMessageToJs(final Message message) {
        String messageJSON = message.toJson();
        //escape special characters for json string  为了传递合法的json数据格式
        messageJSON = messageJSON.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // Escapes each double quote that follows a character other than a backslash, so the JSON
        // fits inside the quoted argument of the JavaScript call.
        messageJSON = messageJSON.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJSON);
        // loadUrl runs on the main thread; calls from other threads are posted to the view's
        // queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        } else {
            this.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(javascriptCommand);
                }
            });
        }
    }

    void fetchMessageQueue() {
        // Acts only on the main thread; a call from any other thread does nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The page answers through handleReturnMessage, which finds this callback by the
            // function name that loadJavascript stored.
            this.loadJavascript("javascript:WebViewJavascriptBridge._fetchQueue();", new CallBackFunction() {
                @Override
                public void onResult(String data) {
                    List<Message> messages = null;
                    // Data that cannot be parsed is logged, and the whole batch is dropped.
                    try {
                        messages = Message.toArrayList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (messages == null || messages.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < messages.size(); i++) {
                        final Message message = messages.get(i);
                        String responseId = message.getResponseId();
                        // A responseId marks the page's answer to an earlier Java call; the stored
                        // callback runs once and is then removed.
                        if (!TextUtils.isEmpty(responseId)) {
                            CallBackFunction function = callbacks.get(responseId);
                            String responseData = message.getResponseData();
                            function.onResult(responseData);
                            callbacks.remove(responseId);
                        } else {
                            CallBackFunction responseFunction = null;
                            final String callbackId = message.getCallbackId();
                            // When the page expects a reply, the handler's result is queued as a
                            // response message with the same id; otherwise the result is
                            // discarded.
                            if (!TextUtils.isEmpty(callbackId)) {
                                responseFunction = new CallBackFunction() {
                                    @Override
                                    public void onResult(String data) {
                                        Message responseMsg = new Message();
                                        responseMsg.setResponseId(callbackId);
                                        responseMsg.setResponseData(data);
                                        enqueueMessage(responseMsg);
                                    }
                                };
                            } else {
                                responseFunction = new CallBackFunction() {
                                    @Override
                                    public void onResult(String data) {
                                        // do nothing
                                    }
                                };
                            }
                            BridgeHandler handler;
                            // Named messages go to the registered handler and unnamed ones to
                            // defaultHandler; an unknown name is ignored.
                            if (!TextUtils.isEmpty(message.getHandlerName())) {
                                handler = handlers.get(message.getHandlerName());
                            } else {
                                handler = defaultHandler;
                            }
                            if (handler != null) {
                                handler.handle(message.getData(), responseFunction);
                            }
                        }
                    }
                }
            });
        }
    }

    /**	创建默认的客户端	*/
    protected BridgeWebViewClient createWebViewClient(){
        return new BridgeWebViewClient(this);
    }

    public void loadJavascript(String js, CallBackFunction callBack) {
        // The callback is keyed by the parsed function name, so a second call to the same function
        // replaces the first pending one.
        this.loadUrl(js);
        callbacks.put(BridgeUtil.parseFunctionName(js), callBack);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, and any existing registration under that name stays.
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    void handleReturnMessage(String url) {
        // An id with no stored callback is ignored; a found callback runs once and is removed.
        String responseId = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction function = callbacks.get(responseId);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (function != null) {
            function.onResult(data);
            callbacks.remove(responseId);
        }
    }

    public BridgeWebViewClient getBridgeWebViewClient() {
        return webViewClient;
    }

    public List<Message> getStartupMessage() {
        return startupMessages;
    }

    public void setStartupMessage(List<Message> list) {
        this.startupMessages = list;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Any other client type is not set, so the bridge's URL interception stays in place.
        if (client instanceof BridgeWebViewClient) {
            this.webViewClient = (BridgeWebViewClient) client;
            super.setWebViewClient(client);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }
}
