// The page side of the app's JS bridge (BridgeWebView / BridgeWebViewClient).
// Page -> app: messages are queued and a "junte://" URL tells the app to fetch them; the app calls
// _fetchQueue(), whose answer comes back as "junte://return/_fetchQueue/<messages as JSON>".
// App -> page: the app calls _handleMessageFromNative('<message as JSON>').
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var QUEUE_URL = 'junte://__QUEUE_MESSAGE__/';
    var RETURN_URL = 'junte://return/';
    var sendQueue = [];
    var receiveQueue = [];
    var handlers = {};
    var callbacks = {};
    var uniqueId = 1;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function init(defaultHandler) {
        if (WebViewJavascriptBridge._defaultHandler) {
            throw new Error('WebViewJavascriptBridge.init called twice');
        }
        WebViewJavascriptBridge._defaultHandler = defaultHandler;
        var queued = receiveQueue;
        receiveQueue = null;
        for (var i = 0; i < queued.length; i++) {
            dispatch(queued[i]);
        }
    }

    function send(data, responseCallback) {
        doSend({data: data}, responseCallback);
    }

    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
    }

    function callHandler(handlerName, data, responseCallback) {
        doSend({handlerName: handlerName, data: data}, responseCallback);
    }

    function doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendQueue.push(message);
        frame.src = QUEUE_URL;
    }

    function _fetchQueue() {
        var messages = JSON.stringify(sendQueue);
        sendQueue = [];
        frame.src = RETURN_URL + '_fetchQueue/' + encodeURIComponent(messages);
    }

    function dispatch(messageJSON) {
        setTimeout(function () {
            var message = JSON.parse(messageJSON);
            var responseCallback;
            if (message.responseId) {
                responseCallback = callbacks[message.responseId];
                if (responseCallback) {
                    responseCallback(message.responseData);
                    delete callbacks[message.responseId];
                }
                return;
            }
            if (message.callbackId) {
                var callbackResponseId = message.callbackId;
                responseCallback = function (responseData) {
                    doSend({responseId: callbackResponseId, responseData: responseData});
                };
            }
            var handler = message.handlerName ? handlers[message.handlerName]
                : WebViewJavascriptBridge._defaultHandler;
            if (handler) {
                handler(message.data, responseCallback);
            }
        });
    }

    function _handleMessageFromNative(messageJSON) {
        if (receiveQueue) {
            receiveQueue.push(messageJSON);
        } else {
            dispatch(messageJSON);
        }
    }

    window.WebViewJavascriptBridge = {
        init: init,
        send: send,
        registerHandler: registerHandler,
        callHandler: callHandler,
        _fetchQueue: _fetchQueue,
        _handleMessageFromNative: _handleMessageFromNative
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
