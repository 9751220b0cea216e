/*
 * Holds the settings for one SPED Fiscal generation run as a JPA entity: the period dates, type
 * codes, inventory date and reason, company and layout version, and 0/1 flags that switch on
 * optional blocks. Hibernate maps it through the annotated getters. The inventory and stock child
 * lists, and the one-to-one extra-information record, are saved and deleted along with this row.
 * Equality and hashing use only the generated identifier. Custom annotations attach display labels
 * to properties.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "sped_fiscal")
@DinamycReportClass(name = "SPED Fiscal")
public class SpedFiscal implements Serializable {

	/**
	 * Stays null until Hibernate assigns a value from sequence GEN_sped_fiscal when the row is
	 * first persisted.
	 */
	private Long identificador;
	private Date dataInicial;
	private Date dataFinal;
	private Short tipoArquivo;
	private MotInventarioSped motInventarioSped;
	private Date dataInventario;
	private VersaoSpedFiscal versaoSpedFiscal;
	private Short tipoInventario;
	private Empresa empresa;
	/**
	 * Both child lists start empty, so children can be added before the first save instead of the
	 * code hitting null.
	 */
	private List<InventarioSped> inventarioSped = new ArrayList<InventarioSped>();
	private OutrasInfSpedFiscal outrasInfSped;
	private Short tipoBusca;
	private Short gerarBlocoK;
	private List<EstoqueEscrituradoSped> estoqueEscrituradoSped = new ArrayList<EstoqueEscrituradoSped>();
	/**
	 * This and the other Short options below hold 0 or 1 flags; the constructor sets their
	 * starting values.
	 */
	private Short agruparComunProduacao;
	private Short gerarApuracaoIcmsDifal;
	
	private Short gerarBlocoC100;
	private Short gerarBlocoC101;
	private Short gerarBlocoC110;
	private Short gerarBlocoC140;
	private Short gerarBlocoC170;
	private Short gerarBlocoC190;
	
	/**
	 * Block K, production grouping and DIFAL calculation start off (0), and the three type codes
	 * start at 0. The six C-block flags start on (1), so a new record produces C100 through C190
	 * unless they are cleared.
	 */
	public SpedFiscal() {
		this.gerarBlocoK = 0;
		this.agruparComunProduacao = 0;
		this.gerarApuracaoIcmsDifal = 0;
		this.tipoArquivo = 0;
		this.tipoInventario = 0;
		this.tipoBusca = 0;
		
		this.gerarBlocoC100 = 1;
		this.gerarBlocoC101 = 1;
		this.gerarBlocoC110 = 1;
		this.gerarBlocoC140 = 1;
		this.gerarBlocoC170 = 1;
		this.gerarBlocoC190 = 1;		
	}

	@Id
	@Column(name = "ID_sped_fiscal")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_sped_fiscal")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador")})
	@DinamycReportMethods(name = "Id. SPED Fiscal")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_inicial")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial")})
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "data_final")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final")})
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Column(name = "tipo_arquivo")
	@DinamycReportMethods(name = "Tipo Arquivo")
	public Short getTipoArquivo() {
		return tipoArquivo;
	}

	public void setTipoArquivo(Short tipoArquivo) {
		this.tipoArquivo = tipoArquivo;
	}

	@Column(name = "data_inventario")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInventario", name = "Data Inventario")})
	@DinamycReportMethods(name = "Data Inventario")
	public Date getDataInventario() {
		return dataInventario;
	}

	public void setDataInventario(Date dataInventario) {
		this.dataInventario = dataInventario;
	}

	/**
	 * Many runs can share one inventory reason; the named foreign key is used only when Hibernate
	 * generates the schema.
	 */
	@ManyToOne()
	@JoinColumn(name = "ID_mot_INV_SPED")
	@DinamycReportMethods(name = "Mot. Inventario SPED")
	@ForeignKey(name = "FK_SPED_FISCAL_MOT_INV_SPED")
	public MotInventarioSped getMotInventarioSped() {
		return motInventarioSped;
	}

	/**
	 * The parameter name differs from the property, but the value is stored in motInventarioSped.
	 */
	public void setMotInventarioSped(MotInventarioSped tipoInventarioSped) {
		this.motInventarioSped = tipoInventarioSped;
	}

	@ManyToOne()
	@JoinColumn(name = "id_versao_sped_fiscal")
	@DinamycReportMethods(name = "Versao SPED Fiscal")
	@ForeignKey(name = "FK_SPED_FISCAL_VER_SPED_FISCAL")
	public VersaoSpedFiscal getVersaoSpedFiscal() {
		return versaoSpedFiscal;
	}

	public void setVersaoSpedFiscal(VersaoSpedFiscal versaoSpedFiscal) {
		this.versaoSpedFiscal = versaoSpedFiscal;
	}

	/**
	 * Uses instanceof rather than a class comparison, so Hibernate proxy subclasses still compare
	 * by identifier. Two unsaved instances both have a null identifier, and EqualsBuilder treats
	 * two nulls as equal, so such instances compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SpedFiscal)) {
			return false;
		} else {
			SpedFiscal vo = (SpedFiscal) obj;
			return new EqualsBuilder().append(this.getIdentificador(), vo.getIdentificador()).isEquals();
		}
	}

	/**
	 * Matches equals by hashing only the identifier. The hash changes once the identifier is
	 * assigned at persist, so an instance put in a hash set before saving lands in a different
	 * bucket afterwards.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	@Column(name = "tipo_inventario")
	@DinamycReportMethods(name = "Tipo Inventario")
	public Short getTipoInventario() {
		return tipoInventario;
	}

	public void setTipoInventario(Short tipoInventario) {
		this.tipoInventario = tipoInventario;
	}

	/**
	 * The lookup path empresa.pessoa.nome goes from the company to its person's name, so the
	 * company can be searched by that name.
	 */
	@ManyToOne()
	@JoinColumn(name = "id_empresa")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.pessoa.nome", name = "Empresa")})
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_SPED_FISCAL_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * The child side owns the foreign key through its spedFiscal property, so each added item must
	 * also point back to this object. With orphan deletion, removing an item from this list
	 * deletes its row on flush.
	 */
	@OneToMany(mappedBy = "spedFiscal")
	@Cascade({ CascadeType.ALL, CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Inventario SPED")
	public List<InventarioSped> getInventarioSped() {
		return inventarioSped;
	}

	/**
	 * Hibernate tracks the managed list instance for orphan deletion. On a loaded entity, change
	 * the returned list in place; handing over a new list can raise an error at flush.
	 */
	public void setInventarioSped(List<InventarioSped> inventarioSped) {
		this.inventarioSped = inventarioSped;
	}

	/**
	 * The OutrasInfSpedFiscal row holds the foreign key. Saving or deleting this entity cascades
	 * to it, but with no orphan removal, setting it to null does not delete its row.
	 */
	@OneToOne(mappedBy = "spedFiscal", cascade = javax.persistence.CascadeType.ALL)
	@DinamycReportMethods(name = "Outras Informacoes SPED")
	public OutrasInfSpedFiscal getOutrasInfSped() {
		return outrasInfSped;
	}

	public void setOutrasInfSped(OutrasInfSpedFiscal outrasInfSped) {
		this.outrasInfSped = outrasInfSped;
	}

	@Column(name = "tipo_busca")
	@DinamycReportMethods(name = "Tipo Busca")
	public Short getTipoBusca() {
		return tipoBusca;
	}

	public void setTipoBusca(Short tipoBusca) {
		this.tipoBusca = tipoBusca;
	}

	@Column(name = "GERAR_BLOCO_K")
	@DinamycReportMethods(name = "Gerar Bloco K")
	public Short getGerarBlocoK() {
		return gerarBlocoK;
	}

	public void setGerarBlocoK(Short gerarBlocoK) {
		this.gerarBlocoK = gerarBlocoK;
	}

	/**
	 * Same ownership and orphan-deletion rules as the inventory list: the back reference must be
	 * set, and items removed from the list are deleted.
	 */
	@OneToMany(mappedBy = "spedFiscal")
	@Cascade({ CascadeType.ALL, CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Estoque Escriturado SPED")
	public List<EstoqueEscrituradoSped> getEstoqueEscrituradoSped() {
		return estoqueEscrituradoSped;
	}

	public void setEstoqueEscrituradoSped(List<EstoqueEscrituradoSped> estoqueEscrituradoSped) {
		this.estoqueEscrituradoSped = estoqueEscrituradoSped;
	}

	@Column(name = "agrupar_com_producao")
	@DinamycReportMethods(name = "Agrupar Comunicado Producao Bloco K")
	public Short getAgruparComunProduacao() {
		return agruparComunProduacao;
	}

	public void setAgruparComunProduacao(Short agruparComunProduacao) {
		this.agruparComunProduacao = agruparComunProduacao;
	}

	@Column(name = "gerar_ap_icms_difal")
	@DinamycReportMethods(name = "Gerar Apuracao Icms Difal")
	public Short getGerarApuracaoIcmsDifal() {
		return gerarApuracaoIcmsDifal;
	}

	public void setGerarApuracaoIcmsDifal(Short gerarApuracaoIcmsDifal) {
		this.gerarApuracaoIcmsDifal = gerarApuracaoIcmsDifal;
	}
	
	/**
	 * C100 and the other C-block flags below default to 1 in the constructor. Set a flag to 0 to
	 * leave that block out.
	 */
	@Column(name="gerar_bloco_c100")
	@DinamycReportMethods(name = "Gerar Bloco C100")
	public Short getGerarBlocoC100() {
		return gerarBlocoC100;
	}

	public void setGerarBlocoC100(Short gerarBlocoC100) {
		this.gerarBlocoC100 = gerarBlocoC100;
	}
	
	@Column(name = "gerar_bloco_c101")
	@DinamycReportMethods(name = "Gerar Bloco C101")	
	public Short getGerarBlocoC101() {
		return gerarBlocoC101;
	}
	
	public void setGerarBlocoC101(Short gerarBlocoC101) {
		this.gerarBlocoC101 = gerarBlocoC101;
	}
	
	@Column(name = "gerar_bloco_c110")
	@DinamycReportMethods(name = "Gerar Bloco C110")
	public Short getGerarBlocoC110() {
		return gerarBlocoC110;
	}

	public void setGerarBlocoC110(Short gerarBlocoC110) {
		this.gerarBlocoC110 = gerarBlocoC110;
	}

	@Column(name = "gerar_bloco_c140")
	@DinamycReportMethods(name = "Gerar Bloco C140")	
	public Short getGerarBlocoC140() {
		return gerarBlocoC140;
	}

	public void setGerarBlocoC140(Short gerarBlocoC140) {
		this.gerarBlocoC140 = gerarBlocoC140;
	}

	@Column(name = "gerar_bloco_c170")
	@DinamycReportMethods(name = "Gerar Bloco C170")	
	public Short getGerarBlocoC170() {
		return gerarBlocoC170;
	}

	public void setGerarBlocoC170(Short gerarBlocoC170) {
		this.gerarBlocoC170 = gerarBlocoC170;
	}

	@Column(name="gerar_bloco_c190")
	@DinamycReportMethods(name = "Gerar Bloco C190")	
	public Short getGerarBlocoC190() {
		return gerarBlocoC190;
	}

	public void setGerarBlocoC190(Short gerarBlocoC190) {
		this.gerarBlocoC190 = gerarBlocoC190;
	}
}
