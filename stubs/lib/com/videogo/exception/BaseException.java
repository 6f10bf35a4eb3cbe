// Stand-in for the Ezviz camera SDK (not served by any registry): the checked exception of its calls.
package com.videogo.exception;

public class BaseException extends Exception {
}
