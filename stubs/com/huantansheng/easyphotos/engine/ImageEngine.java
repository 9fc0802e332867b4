// Stand-in for EasyPhotos' ImageEngine (com.huantansheng.easyphotos.engine): the image loader an
// album is created with. The stand-in album shows no thumbnails, so it calls no method of it.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
