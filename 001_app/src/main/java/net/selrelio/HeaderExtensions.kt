/*
 * Lets a client builder attach one fixed header to every request.
 */
package net.selrelio

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addHeader(headerName: String, headerValue: String) {
    addInterceptor(HeaderInterceptor(headerName, headerValue))
}
