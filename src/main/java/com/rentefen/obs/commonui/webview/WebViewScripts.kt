package com.rentefen.obs.commonui.webview

import android.webkit.WebView
import org.json.JSONObject

fun WebView.callJs(name: String, param: String, isLiteralParam: Boolean = false) {
    // Unless literal, the value is passed as a quoted string, e.g. callJs("play", "abc") runs
    // play("abc") once OVP.ready fires.
    val jsParam = if (isLiteralParam) param else JSONObject.quote(param)
    val js = "$name($jsParam);"
    val debug = "if(false) { console.log(${JSONObject.quote("Calling... $name($param)")}); }"
    this.evaluateJavascript("OVP.ready(function() { $debug $js });", null)
}

fun WebView.callJsWithList(name: String, params: List<String>) {
    // Params are joined with ", " and inserted as they are, so each must already be a JavaScript
    // literal.
    val js = "$name(${params.joinToString()});"
    val debug = "if(false) { console.log(${JSONObject.quote("Calling... $name(${params.joinToString()})")}); }"
    this.evaluateJavascript("OVP.ready(function() { $debug $js });", null)
}
