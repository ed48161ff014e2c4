package com.dalrovel.waralert.model;

public class PropsInfo extends StoreItem {

}
