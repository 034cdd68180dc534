// Stand-in for MediaPipe's PacketListCallback (com.google.mediapipe.framework): receives a graph's output packets.
package com.google.mediapipe.framework;

import java.util.List;

public interface PacketListCallback {
    void process(List<Packet> packets);
}
