// Stand-in for AndEngine (not the real engine): plain holder passed to entities (no GL buffers).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
