package com.example.vision.bean;

// mark interface
public interface Result
{
}
