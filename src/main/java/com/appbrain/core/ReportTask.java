/*
 * Runnable that collects detailed client info and sets it on a fresh builder from the default
 * request message. It serializes that message into the payload of an encoded request of kind "ow",
 * then stores a PendingRequest for the encoded string on the owner and starts it.
 */
package com.appbrain.core;

import com.appbrain.messages.ClientInfo;
import com.appbrain.messages.EventBuilder;
import com.appbrain.messages.ReportBuilder;
import com.appbrain.messages.RequestBuilder;
import com.appbrain.messages.RequestMessage;
import com.appbrain.proto.ByteData;
import com.appbrain.proto.MessageBuilder;
import com.appbrain.proto.ProtoMessage;
import com.appbrain.request.EncodedRequest;
import com.appbrain.request.EncodedRequestBuilder;

/**
 * Builds the encoded offerwall request and starts it for the owner.
 */
public final class ReportTask implements Runnable {
  public final OfferwallPreloader owner;

  public ReportTask(OfferwallPreloader owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ClientInfoCollector data = new ClientInfoCollector();
    // Must be set before collect runs so that the detailed variant is gathered.
    data.detailed = true;
    ProtoMessage options = RequestMessage.getDefaultInstance();
    ClientInfo clientInfo = data.collect(false, null);
    MessageBuilder proto = options.newBuilder();
    // newBuilder is typed generically, so the concrete builder type decides which setClientInfo
    // applies.
    if (proto instanceof RequestBuilder) {
      ((RequestBuilder) proto).setClientInfo(clientInfo);
    } else if (proto instanceof EventBuilder) {
      ((EventBuilder) proto).setClientInfo(clientInfo);
    } else {
      // For an unrecognised builder the method returns without creating a request, and
      // owner.request keeps its previous value.
      if (!(proto instanceof ReportBuilder)) {
        io.bidmachine.media3.extractor.ts.a_2.u("Unknown builder type.");
        return;
      }
      ((ReportBuilder) proto).setClientInfo(clientInfo);
    }
    EncodedRequestBuilder request = EncodedRequest.newBuilder();
    byte[] params = proto.build().toByteArray();
    request.setPayload(ByteData.copyOf(params, 0, params.length));
    request.setKind("ow");
    String encodedParams = OfferwallScreen.encodeRequest(request);
    // Stored on the owner before start, so the owner already holds the request once it begins.
    owner.request = new PendingRequest(encodedParams);
    owner.request.start();
  }
}
