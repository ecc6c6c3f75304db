package com.velravik.video.view.opengl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The OpenGL ES 2 program that draws a YUV 4:2:0 frame: three luminance textures (Y, U, V) that
 * the fragment shader turns into RGB, on a quad given by {@link #createBuffers}.
 */
public class RenderProgram {
    /** The quad that fills the whole view. */
    public static final float[] squareVertices = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    private static final float[] COORD_VERTICES = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    private static final String VERTEX_SHADER = "attribute vec4 vPosition;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  gl_Position = vPosition;\n"
            + "  tc = a_texCoord;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D tex_y;\n"
            + "uniform sampler2D tex_u;\n"
            + "uniform sampler2D tex_v;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  vec4 c = vec4((texture2D(tex_y, tc).r - 16./255.) * 1.164);\n"
            + "  vec4 U = vec4(texture2D(tex_u, tc).r - 128./255.);\n"
            + "  vec4 V = vec4(texture2D(tex_v, tc).r - 128./255.);\n"
            + "  c += V * vec4(1.596, -0.813, 0, 0);\n"
            + "  c += U * vec4(0, -0.392, 2.017, 0);\n"
            + "  c.a = 1.0;\n"
            + "  gl_FragColor = c;\n"
            + "}\n";

    /** The first of the three texture units this program uses. */
    private final int textureUnitBase;
    private int program;
    private int positionHandle = -1;
    private int coordHandle = -1;
    private int yHandle = -1;
    private int uHandle = -1;
    private int vHandle = -1;
    private int yTexture = -1;
    private int uTexture = -1;
    private int vTexture = -1;
    private int videoWidth = -1;
    private int videoHeight = -1;
    private boolean isProgBuilt = false;
    private FloatBuffer vertexBuffer;
    private FloatBuffer coordBuffer;

    public RenderProgram(int position) {
        textureUnitBase = position * 3;
    }

    public boolean isProgramBuilt() {
        return isProgBuilt;
    }

    public void buildProgram() {
        if (program <= 0) {
            program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        }
        if (program <= 0) {
            return;
        }
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        coordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
        yHandle = GLES20.glGetUniformLocation(program, "tex_y");
        uHandle = GLES20.glGetUniformLocation(program, "tex_u");
        vHandle = GLES20.glGetUniformLocation(program, "tex_v");
        isProgBuilt = true;
    }

    /** Uploads the three planes of a frame of the given size. */
    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        boolean sizeChanged = width != videoWidth || height != videoHeight;
        if (sizeChanged) {
            videoWidth = width;
            videoHeight = height;
        }
        yTexture = upload(yTexture, sizeChanged, y, videoWidth, videoHeight);
        uTexture = upload(uTexture, sizeChanged, u, videoWidth / 2, videoHeight / 2);
        vTexture = upload(vTexture, sizeChanged, v, videoWidth / 2, videoHeight / 2);
    }

    private int upload(int texture, boolean sizeChanged, ByteBuffer data, int width, int height) {
        if (texture < 0 || sizeChanged) {
            if (texture >= 0) {
                GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            }
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            texture = textures[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return texture;
    }

    /** Draws the last uploaded frame on the quad. */
    public void drawFrame() {
        if (!isProgBuilt || vertexBuffer == null || yTexture < 0) {
            return;
        }
        GLES20.glUseProgram(program);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(coordHandle, 2, GLES20.GL_FLOAT, false, 8, coordBuffer);
        GLES20.glEnableVertexAttribArray(coordHandle);
        bind(0, yTexture, yHandle);
        bind(1, uTexture, uHandle);
        bind(2, vTexture, vHandle);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(coordHandle);
    }

    private void bind(int index, int texture, int handle) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnitBase + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(handle, textureUnitBase + index);
    }

    /** Sets the quad the frame is drawn on (four x,y corners, as a triangle strip). */
    public void createBuffers(float[] vertices) {
        vertexBuffer = floats(vertices);
        if (coordBuffer == null) {
            coordBuffer = floats(COORD_VERTICES);
        }
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int prog = GLES20.glCreateProgram();
        if (prog != 0) {
            GLES20.glAttachShader(prog, vertexShader);
            GLES20.glAttachShader(prog, pixelShader);
            GLES20.glLinkProgram(prog);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(prog, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteProgram(prog);
                prog = 0;
            }
        }
        return prog;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }
}
