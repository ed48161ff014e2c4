/*
 * Declares no methods; EventDetailView keeps a field of this type.
 */
package com.dalrovel.waralert.view;

public interface EventDetailListener {
}
