package com.appbrain.core;

import android.util.Base64;

import com.appbrain.proto.BaseMessage;
import com.appbrain.proto.DefaultMessageParser;
import com.appbrain.proto.ExtensionLookup;
import com.appbrain.proto.InvalidProtoException;
import com.appbrain.proto.MessageParser;
import com.appbrain.proto.MissingFieldsException;
import com.appbrain.proto.ProtoMessage;
import com.appbrain.util.ErrorReporter;

/**
 * Utility methods for conversion between proto objects and their base64 string versions.
 */
public abstract class ProtoCodec {
  /**
   * Encodes the given protocol buffer object into a base64 string.
   *
   * @param proto Protocol buffer object to encode.
   * @return Base64 string version encoded from protocol buffer object.
   */
  public static String encodeProto(BaseMessage proto) {
    // NO_WRAP keeps the output on one line and matches the flag used when decoding.
    return Base64.encodeToString(proto.toByteArray(), Base64.NO_WRAP);
  }

  /**
   * Decodes the given base64 string to a protocol buffer object.
   *
   * @param prototype Parser from which to create the new proto object.
   * @param s         Base64 string version of protocol buffer object to decode.
   * @return Protocol buffer object decoded from base64 string or null if error occurs during
   *         decoding.
   */
  public static BaseMessage decodeProto(MessageParser prototype, String s) {
    // A blank or whitespace-only string returns null without a warning.
    if (s.trim().isEmpty()) {
      return null;
    }
    try {
      byte[] bytes = Base64.decode(s, Base64.NO_WRAP);

      // The parser must be a DefaultMessageParser. Any other type throws ClassCastException, which
      // the catch below turns into null.
      DefaultMessageParser parser = (DefaultMessageParser) prototype;
      ExtensionLookup extensions = DefaultMessageParser.emptyExtensions;
      // The message is parsed partially and its required fields are then checked. A message
      // missing them becomes a warning and null, never a half-filled object.
      ProtoMessage message = ProtoMessage.parsePartialFrom(
          parser.defaultInstance, bytes, bytes.length, extensions);
      // Reject messages that miss required fields.
      if (message != null && !ProtoMessage.isInitialized(message, true)) {
        Throwable missing = new MissingFieldsException();
        throw new InvalidProtoException(missing.getMessage());
      }
      return message;
    } catch (Exception e) {
      // Bad base64, parse errors and missing fields all end here. Callers must expect null.
      ErrorReporter.warn("", new IllegalStateException("Couldn't decode proto in preflist " + e));
      return null;
    }
  }
}
