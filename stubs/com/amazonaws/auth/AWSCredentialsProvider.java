package com.amazonaws.auth;

// Stand-in for the AWS SDK's AWSCredentialsProvider, which is not here.
public interface AWSCredentialsProvider {
}
