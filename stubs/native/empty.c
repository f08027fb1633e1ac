/* Stand-in for the vision engine's native libraries (libnative-lib, libimageutils).
 * The engine is not available here: this empty library only lets System.loadLibrary succeed;
 * every engine call goes through the Java stand-in in stubs/sdk (com.example.vision.OrionVision). */
void orion_vision_stand_in(void) {}
