/*
 * Message-less checked exception, signalling that an input stream ran out.
 */
package com.sysavio.enforcement.base64;

import java.io.IOException;

public
class CEStreamExhausted extends IOException {
}
