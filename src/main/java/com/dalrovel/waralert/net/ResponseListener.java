package com.dalrovel.waralert.net;

// What a request answers to: the parser.JsonResponseHandler subclasses (and listeners that want no answer).
public interface ResponseListener {
}
