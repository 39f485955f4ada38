/*
 * Checked exception that carries only a message, for reporting malformed encoded input.
 */
package com.sysavio.enforcement.base64;

import java.io.IOException;

public
class CEFormatException extends IOException {
  public CEFormatException(String errmsg) {
    super (errmsg);
  }
}
