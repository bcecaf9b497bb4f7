package be.fenrerel.micronaut.security;

import io.micronaut.context.AbstractBeanDefinition;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.DefaultBeanContext;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationUtil;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.core.util.CollectionUtils;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.BeanFactory;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import javax.inject.Singleton;

/**
 * $DefaultTokenValidator definition
 *
 */
@Generated
class $DefaultTokenValidatorDefinition extends AbstractBeanDefinition<DefaultTokenValidator> implements BeanFactory<DefaultTokenValidator> {
  /**
   * Constructor to create the bean definition without the factory method.
   *
   * @param beanType The bean type
   * @param annotationMetadata The annotation
   * @param requiresReflection Whether the constructor requires reflection
   * @param constructorArguments The constructor arguments
   */
  protected $DefaultTokenValidatorDefinition(Class beanType, AnnotationMetadata annotationMetadata, boolean requiresReflection, Argument[] constructorArguments) {
    super(beanType, annotationMetadata, requiresReflection, constructorArguments);
  }

  public $DefaultTokenValidatorDefinition () {
    this(DefaultTokenValidator.class, new AnnotationMetadataHierarchy(new AnnotationMetadata[]{new DefaultAnnotationMetadata((Map) AnnotationUtil.internMapOf("javax.inject.Singleton", Collections.EMPTY_MAP), (Map) AnnotationUtil.internMapOf("javax.inject.Scope", Collections.EMPTY_MAP), (Map) AnnotationUtil.internMapOf("javax.inject.Scope", Collections.EMPTY_MAP), (Map) AnnotationUtil.internMapOf("javax.inject.Singleton", Collections.EMPTY_MAP), (Map) AnnotationUtil.internMapOf("javax.inject.Scope", AnnotationUtil.internListOf("javax.inject.Singleton"))), AnnotationMetadata.EMPTY_METADATA}), false, null);
  }

  /**
   * Builds the bean.
   *
   * @param resolutionContext The resolution context
   * @param context The bean context
   * @param definition The bean definition
   *
   * @return The bean
   */
  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public DefaultTokenValidator build(BeanResolutionContext resolutionContext, BeanContext context, BeanDefinition definition) {
    DefaultTokenValidator bean = (DefaultTokenValidator) injectBean(resolutionContext, context,
      new DefaultTokenValidator());
    return bean;
  }

  @Override
  protected Object injectBean(BeanResolutionContext resolutionContext, BeanContext context, Object bean) {
    return super.injectBean(resolutionContext, (DefaultBeanContext) context, bean);
  }

  @Override
  protected AnnotationMetadata resolveAnnotationMetadata() {
    return $DefaultTokenValidatorDefinitionClass.$ANNOTATION_METADATA;
  }

  @Override
  public boolean isSingleton() {
    return true;
  }

  @Override
  public boolean isIterable() {
    return false;
  }

  @Override
  public boolean isPrimary() {
    return false;
  }

  @Override
  public boolean isProvided() {
    return false;
  }

  @Override
  public Optional getScope() {
    return Optional.of(Singleton.class);
  }

  @Override
  public Map getTypeArgumentsMap() {
    return CollectionUtils.mapOf("be.fenrerel.micronaut.security.TokenValidator", null);
  }
}
