// Stand-in for the Ezviz camera SDK (not served by any registry): a display region, only passed through.
package com.videogo.widget;

public class CustomRect {
}
