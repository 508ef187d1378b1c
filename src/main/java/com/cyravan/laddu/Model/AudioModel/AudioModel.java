package com.cyravan.laddu.Model.AudioModel;

/** The answer of the audio lists, which no screen asks for. */
public class AudioModel {
}
